package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * The family anchor a room recommends (/family/recommend.html); user is null when there is none.
 */
public class RoomRecommendAnchorEntity extends BaseBean {
    public RoomFamilyMemberEntity.UserEntity user;
}
