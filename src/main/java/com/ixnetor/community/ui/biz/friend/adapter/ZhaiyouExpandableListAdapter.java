/*
 * Feeds an expandable list with friend sets as groups and their friends as children. setSetFriends
 * replaces the data, and the caller must then refresh the list itself. setFocusedId marks one
 * child, matched against getChildId, which is the parsed uid or, failing that, its hash. Each bind
 * of a child row resets its swipe menu and rebinds every menu button to the current friend. A long
 * press opens the menu through the StickyExpandableListView, and each menu action goes to the
 * OnChildClickListener. The move action instead hides the menu and first asks, in a dialog, which
 * other set to use.
 */
package com.ixnetor.community.ui.biz.friend.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.SetFriend;
import com.ixnetor.community.ui.widget.StickyExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Friend sets as groups and their friends as children. A child row shows the friend's display
 * name (the remark, else the nickname) and, on a swipe, its menu: remark, focus, delete and move to
 * another set (a chooser of the other sets).
 */
public class ZhaiyouExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Callbacks for the swipe menu: left is remark, centre is focus, right is delete, and layout
     * action is the move chosen in the set dialog.
     */
    public interface OnChildClickListener {
        void onSwipeLeftClick(Friend friend);

        /**
         * Receives the value from getChildId, the same value setFocusedId is compared against, so
         * passing it back highlights this row.
         */
        void onSwipeCentreClick(Long childId);

        void onSwipeRightClick(Friend friend);

        /**
         * The friend is to move to the set with id set.
         */
        void onLayoutActionClick(String set, Friend friend);
    }

    private final BaseView baseView;
    private final StickyExpandableListView listView;
    /**
     * Never null: setSetFriends turns null into an empty list, so getGroupCount returns 0 rather
     * than throwing.
     */
    private List<SetFriend> setFriends = new ArrayList<>();
    /**
     * -1L means no child is highlighted; a null value also matches no row, because getChildView
     * checks for null first.
     */
    private Long focusedId = -1L;
    private OnChildClickListener listener;

    public ZhaiyouExpandableListAdapter(BaseView baseView, StickyExpandableListView listView) {
        this.baseView = baseView;
        this.listView = listView;
    }

    public void setSetFriends(List<SetFriend> setFriends) {
        // Unlike setFocusedId, this does not call notifyDataSetChanged, so the caller must do that
        // after replacing the data.
        this.setFriends = setFriends == null ? new ArrayList<SetFriend>() : setFriends;
    }

    /**
     * Highlights the child with this id (-1: none).
     */
    public void setFocusedId(Long focusedId) {
        this.focusedId = focusedId;
        // Redraws every bound row so the activated state moves to the new child.
        notifyDataSetChanged();
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return setFriends.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A set whose friends list is null shows as having no children.
        List<Friend> friends = setFriends.get(groupPosition).friends;
        return friends == null ? 0 : friends.size();
    }

    @Override
    public SetFriend getGroup(int groupPosition) {
        return setFriends.get(groupPosition);
    }

    @Override
    public Friend getChild(int groupPosition, int childPosition) {
        // Needs no null check: the list only asks for positions below getChildrenCount, which is 0
        // for a null list.
        return setFriends.get(groupPosition).friends.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * The friend's uid (uids are numbers).
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // For example, uid "1001" gives id 1001. A uid that is not a number gets its String hash
        // widened to long.
        String uid = getChild(groupPosition, childPosition).uid;
        try {
            return Long.parseLong(uid);
        } catch (NumberFormatException e) {
            return uid.hashCode();
        }
    }

    @Override
    public boolean hasStableIds() {
        // Child ids come from uids, so a friend keeps the same id when the data is replaced or
        // reordered.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhaiyou_set, parent, false);
        }
        SetFriend set = getGroup(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_set_name)).setText(set.setName);
        ((TextView) convertView.findViewById(R.id.tv_set_count)).setText(String.valueOf(getChildrenCount(groupPosition)));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhaiyou_friend, parent, false);
        }
        final Friend friend = getChild(groupPosition, childPosition);
        final long childId = getChildId(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_friend_name)).setText(friend.getDisplayName());
        TextView nickname = (TextView) convertView.findViewById(R.id.tv_friend_nickname);
        nickname.setText(friend.nickname);
        // The nickname row appears only when the friend has a non-empty remark.
        nickname.setVisibility(StringUtils.isNotEmpty(friend.remarkName) ? View.VISIBLE : View.GONE);
        // The long value is unboxed for the comparison; an id of -1L, or null, leaves every row
        // inactive.
        convertView.setActivated(focusedId != null && focusedId == childId);
        final View menu = convertView.findViewById(R.id.swipe_menu);
        // Rows are recycled, so a menu left open on an earlier friend is hidden again on each
        // bind.
        menu.setVisibility(View.GONE);
        // The listeners are set again on every bind so that their closures capture this row's
        // current friend and childId, not those of the row's earlier use.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listView.showRight(menu);
                return true;
            }
        });
        convertView.findViewById(R.id.tv_swipe_remark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSwipeLeftClick(friend);
                }
            }
        });
        convertView.findViewById(R.id.tv_swipe_focus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSwipeCentreClick(childId);
                }
            }
        });
        convertView.findViewById(R.id.tv_swipe_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSwipeRightClick(friend);
                }
            }
        });
        convertView.findViewById(R.id.tv_swipe_move).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the menu before the chooser opens, so it is not left showing behind the
                // dialog.
                listView.hiddenRight();
                chooseSet(friend);
            }
        });
        return convertView;
    }

    /**
     * A chooser of the other sets; picking one reports the move.
     */
    private void chooseSet(final Friend friend) {
        // Keeps only the sets that do not already contain the friend, using List.contains and
        // therefore Friend.equals. For example, a friend in Family, with sets Family, Work and
        // School, is offered Work and School. A set with a null list is always offered.
        final List<SetFriend> sets = new ArrayList<>();
        for (SetFriend set : setFriends) {
            if (set.friends == null || !set.friends.contains(friend)) {
                sets.add(set);
            }
        }
        String[] names = new String[sets.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = sets.get(i).setName;
        }
        // Item order matches the sets list, so which indexes into sets directly.
        new AlertDialog.Builder(baseView.getContext())
                .setTitle(R.string.friend_move_to_set)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // Reports the chosen set's id, not its name as shown in the dialog.
                            listener.onLayoutActionClick(sets.get(which).setId, friend);
                        }
                    }
                })
                .show();
    }
}
