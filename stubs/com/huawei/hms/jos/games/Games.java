// Stand-in for Huawei's HMS class Games, used so the project runs without HMS.
// The current player is the signed-in account: id = open id, ts = unix seconds,
// level 1, sign = the hex hash of id + ts.
package com.huawei.hms.jos.games;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;


public class Games {
    private Games() {
    }

    public static BuoyClient getBuoyClient(Activity activity) {
        return new BuoyClient() {
            @Override
            public void showFloatWindow() {
            }

            @Override
            public void hideFloatWindow() {
            }
        };
    }

    public static PlayersClient getPlayersClient(Activity activity, AuthHuaweiId account) {
        return () -> {
            String playerId = account.getOpenId();
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            return Task.success(new Player(playerId, ts, 1, Integer.toHexString((playerId + ts).hashCode())));
        };
    }
}
