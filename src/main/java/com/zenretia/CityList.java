package com.zenretia;

/**
 * Only its simple name is used, as a log tag (ZonePreElectionReport); the other screens write the
 * same tag as the text "CityList".
 */
public class CityList {
}
