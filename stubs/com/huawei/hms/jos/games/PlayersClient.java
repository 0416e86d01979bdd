// Stand-in for Huawei's HMS interface PlayersClient, used so the project runs without HMS.
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.games.player.Player;

public interface PlayersClient {
    Task<Player> getCurrentPlayer();
}
