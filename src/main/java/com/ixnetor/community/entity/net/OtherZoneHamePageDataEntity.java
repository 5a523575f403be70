package com.ixnetor.community.entity.net;

/**
 * Another user's zone home data, as the zone page of that user receives it.
 */
public class OtherZoneHamePageDataEntity extends ZoneHomeDataEntity {
}
