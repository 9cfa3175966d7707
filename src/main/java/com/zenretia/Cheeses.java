package com.zenretia;

/**
 * Placeholder rows of the list pages (ArrayListFragment) of MeetingsDataPage and
 * MeetingReportMeetingsDataPage.
 */
public class Cheeses {

    public static final String[] sCheeseStrings = {
            "Cheddar", "Gouda", "Edam", "Brie", "Camembert", "Emmental", "Gruyere", "Mozzarella",
            "Parmesan", "Ricotta", "Feta", "Paneer"
    };
}
