/*
 * Named group of friends whose equality covers setId, setName and the friends list. Two groups
 * built from the same data compare equal and hash alike.
 */
package com.ixnetor.community.entity.biz;

import com.ixnetor.common.util.StringUtils;

import java.util.List;

public class SetFriend {

    public List<Friend> friends;
    public String setId;
    public String setName;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SetFriend)) {
            return false;
        } else {
            SetFriend that = (SetFriend) o;
            // The lists match when they are the same reference, which includes both being null, or
            // when List.equals holds, which compares elements in order.
            boolean friendsEqual = this.friends == that.friends
                    || (this.friends != null && this.friends.equals(that.friends));
            return friendsEqual && StringUtils.equals(this.setId, that.setId)
                    && StringUtils.equals(this.setName, that.setName);
        }
    }


    @Override
    public String toString() {
        return "SetFriend{" +
                "friends=" + friends +
                ", setId='" + setId + '\'' +
                ", setName='" + setName + '\'' +
                '}';
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over friends, setId and setName. A null friends list counts
        // as 0, matching the null case in equals.
        int hash = this.friends == null?0:this.friends.hashCode();
        int result = 31 * hash + StringUtils.hashCode(this.setId);
        result = 31 * result + StringUtils.hashCode(this.setName);
        return result;
    }
}
