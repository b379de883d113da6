package com.quabedex.plugin.utils;

import com.quabedex.plugin.PP;

/**
 * Each constant holds the key of its message in the language file.
 */
public enum Language {

    // Pigeon GUI Menu
    PIGEON_GUI("pigeon-gui-name"),
    // Cant place corn on ground
    CANT_PLACE_ITEM("item-cant-be-placed"),
    // No Permission
    NO_PERMISSION("no-permission"),
    // Players Only
    ONLY_PLAYERS("only-players"),
    // Spawn in a pigeon for others.
    SPAWNING_PIGEON("spawning-pigeon"),
    SPAWNING_PIGEON_1ARG("spawning-specific-pigeon"),
    ILLEGAL_PIGEON_ARGUMENT_1ARG("illegal-argument-pigeon"),
    BLOCKED_SLOT("this-slot-is-blocked"),
    TOO_MANY_ARGUMENTS("too-many-arguments"),
    PLAYER_NOT_ONLINE_OR_DOESNT_EXIST("player-is-not-online-or-doesnt-exist"),
    // Pick Up pigeon flow
    RIGHTCLICK_PIGEON("rightclick-pigeon"),
    WAITED_TOO_LONG_POSTING("waited-too-long-posting"),
    // UnTaming
    CANNOT_UNTAIME_WHILE_POSTING("cannot-untame-while-posting"),
    RIGHTCLICK_TO_UNTAME("rightclick-to-untame"),
    WAITED_TOO_LONG_UNTAMING("waited-too-long-untaming"),
    PIGEON_UNTAMED("pigeon-untamed"),
    // Deliver Text
    POST_FROM("post-from"),
    POST_TO("post-to"),
    CANT_CLICK_SLOT("cant-click-slot"),
    // Private
    PIGEON_IS_PRIVATE("pigeon-is-private"),
    PLAYERNAME_REQUIRED("playername-required"),
    // Falsely Configured Item
    ITEM_CANT_BE_SENT("pigeon_cannont_contain_item");


    /** the path for the particular message */
    private String path;

    Language(String path) { this.path = path; }

    public String getPath() {
        return path;
    }

    /**
     * Changing the path does not alter the text toString returns, which is looked up by the
     * constant, not by path.
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Get language's chosen word based on its enum key
     *
     * @return Final Version of the word based on the chosen language
     */
    @Override
    public String toString() {
        // Returns whatever chosenWords holds for this constant, so calls made before that map is
        // filled, or for a missing key, may yield null.
        return PP.getInstance().chosenWords.get(this);
    }
}
