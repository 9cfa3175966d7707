package com.zenretia;

/**
 * Gallery image of a participant list. Only declared as a field type
 * (SpecialMeetingParticipantListLevelGlide); nothing reads or writes it.
 */
public class Image {
}
