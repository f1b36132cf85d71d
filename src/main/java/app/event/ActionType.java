package app.event;

/**
 * Declaration order carries meaning. ScheduledEvent classifies actions by comparing ordinals
 * against the marker constants, so moving a constant across a marker changes how it is executed.
 */
public enum ActionType {

    /**
     * Metadata: Marks the beginning of the micro-action range.
     */
    _MICRO_ACTS_BEGIN,

    /**
     * Sent to a scene node to wake it up.
     */
    AWAKEN,

    /**
     * Sent to a scene node to remove it.
     */
    KILL,

    /**
     * Micro actions sit between the first two markers and are not activities. Running one leaves
     * ActionDispatcher.current unchanged and sets no touch hold time.
     */
    BINGO_EXPIRE,

    CONTEST_HEADER_RESET,

    FLASH_HINT,

    GLIDE_END,

    HOVERSCORE_EXPIRE,

    IMPRINT_WORD,

    LAYOUTMENU_LABEL_HIDE,

    MAINMENU_FOOTER_HIDE,

    MAINMENU_FOOTER_REVEAL,

    SPLASH_BANNER_HIDE,

    SPLASH_BANNER_REVEAL,

    TICK_CLOCK,

    /**
     * Metadata: Marks the end of the micro-action range.
     */
    _MICRO_ACTS_END,

    /**
     * Metadata: Activities start here.
     */
    _ACTIVITIES_BEGIN_,

    /**
     * Default - no event.
     */
    NONE,

    /**
     * NONE, declared just above, also lies after _ACTIVITIES_BEGIN_, so the ordinal check counts
     * it as an activity too.
     */
    ADD_CANCEL,

    ADD_EXECUTE,

    ADD_QUERY,

    AI_THINK,

    BAN_EXECUTE,

    BAN_QUERY,

    BEGIN_CONTEST,

    CHOOSE_STYLE,

    EXIT,

    GAME_OVER,

    HUMAN_DRAG,

    MODIFY_STYLE,

    PREVIEW_PENALTY,

    PREVIEW_HINT,

    REVIEW_LAST_TURN,

    TEACHER_BEGIN,

    TEACHER_END,

    TEACHER_REVIEW,

    VIEW_CREATE_PLAYER_MENU,

    VIEW_EDIT_PLAYERS_MENU,

    VIEW_HELP_MENU,

    VIEW_INTERSTITIAL_AD,

    VIEW_LAYOUT_MENU,

    VIEW_LOGO,

    VIEW_NET_NAG_MENU,

    VIEW_MAIN_MENU,

    VIEW_NEW_GAME_MENU,

    VIEW_NOTES,

    VIEW_OPTIONS_MENU,

    VIEW_PLAYERS_MENU,

    VIEW_RESUME_MENU,

    VIEW_STATS_MENU,

    VIEW_STYLE_EDITOR,

    VIEW_TRANSLATION_MENU,

    VIEW_TRIAL_MENU,

    VIEW_WORDDEF,

    /**
     * Metadata: Marks the beginning of the savepoint activity range.
     */
    _SAVEPOINT_ACTIVITIES_BEGIN_,

    /**
     * Every constant from here to the end is both a savepoint activity and an activity, because
     * both checks compare only against their begin markers.
     */
    AI_BEGIN,

    ANNOUNCE_STARTER,

    CHANGE_PLAYER,

    CHOOSE_BLANK,

    FILL_RACK,

    FIND_HINT,

    HIDE_RACK,

    HUMAN_RECALL,

    HUMAN_THINK,

    REVEAL_RACK,

    SUBMIT_WORD,

    SWAP_QUERY,

    VIEW_END_BOARD,

    VIEW_PLAYER_1_INFO,

    VIEW_PLAYER_2_INFO,

    VIEW_TILE_INFO,

    VIEW_TURN_INFO,

    /**
     * Metadata: Marks the end of the savepoint activity range.
     */
    _SAVEPOINT_ACTIVITIES_END_,

    /**
     * Metadata: Activities end here.
     */
    _ACTIVITIES_END_;

    /**
     * Returns all enum values in a new array.
     */
    public static ActionType[] all() {
        // This list is kept by hand in declaration order and does not track the enum. A constant
        // added above must be added here at the same position.
        return new ActionType[]{
                _MICRO_ACTS_BEGIN, AWAKEN, KILL, BINGO_EXPIRE, CONTEST_HEADER_RESET, FLASH_HINT, GLIDE_END,
                HOVERSCORE_EXPIRE, IMPRINT_WORD, LAYOUTMENU_LABEL_HIDE, MAINMENU_FOOTER_HIDE, MAINMENU_FOOTER_REVEAL,
                SPLASH_BANNER_HIDE, SPLASH_BANNER_REVEAL, TICK_CLOCK, _MICRO_ACTS_END, _ACTIVITIES_BEGIN_, NONE,
                ADD_CANCEL, ADD_EXECUTE, ADD_QUERY, AI_THINK, BAN_EXECUTE, BAN_QUERY, BEGIN_CONTEST, CHOOSE_STYLE,
                EXIT, GAME_OVER, HUMAN_DRAG, MODIFY_STYLE, PREVIEW_PENALTY, PREVIEW_HINT, REVIEW_LAST_TURN,
                TEACHER_BEGIN, TEACHER_END, TEACHER_REVIEW, VIEW_CREATE_PLAYER_MENU, VIEW_EDIT_PLAYERS_MENU,
                VIEW_HELP_MENU, VIEW_INTERSTITIAL_AD, VIEW_LAYOUT_MENU, VIEW_LOGO, VIEW_NET_NAG_MENU,
                VIEW_MAIN_MENU, VIEW_NEW_GAME_MENU, VIEW_NOTES, VIEW_OPTIONS_MENU, VIEW_PLAYERS_MENU,
                VIEW_RESUME_MENU, VIEW_STATS_MENU, VIEW_STYLE_EDITOR, VIEW_TRANSLATION_MENU, VIEW_TRIAL_MENU,
                VIEW_WORDDEF, _SAVEPOINT_ACTIVITIES_BEGIN_, AI_BEGIN, ANNOUNCE_STARTER, CHANGE_PLAYER,
                CHOOSE_BLANK, FILL_RACK, FIND_HINT, HIDE_RACK, HUMAN_RECALL, HUMAN_THINK, REVEAL_RACK,
                SUBMIT_WORD, SWAP_QUERY, VIEW_END_BOARD, VIEW_PLAYER_1_INFO, VIEW_PLAYER_2_INFO, VIEW_TILE_INFO,
                VIEW_TURN_INFO, _SAVEPOINT_ACTIVITIES_END_, _ACTIVITIES_END_
        };
    }
}
