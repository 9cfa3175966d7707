package com.zenretia;

/**
 * Gallery adapter of a participant list. Only declared as a field type
 * (SpecialMeetingParticipantListLevelGlide, whose list uses AdapterCommon); nothing calls it.
 */
public class GalleryAdapter {
}
