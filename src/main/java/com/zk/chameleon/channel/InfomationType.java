package com.zk.chameleon.channel;

/**
 * The kinds of game information that uploadInformation reports.
 */
public enum InfomationType {
    ENTER_LOGIN_SERVER,
    ENTER_GAME_SERVER,
    ROLE_CREATE,
    ROLE_LEVEL_UP
}
