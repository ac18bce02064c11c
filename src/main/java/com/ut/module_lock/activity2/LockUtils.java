/*
 * Static helpers around lock keys: a network check before server calls, a read of the local lock
 * key by MAC, and a fetch of the user's locks that writes them to the local repository.
 */
package com.ut.module_lock.activity2;

import android.content.Context;
import android.widget.Toast;

import com.example.api.ApiManager;
import com.example.entity.base.Results;
import com.example.util.NetworkUtils;
import com.ut.database.entity.LockKey;
import com.ut.database.repository.LockKeyRepository;
import com.ut.module_lock.R;

import io.reactivex.Observable;

/**
 * Lock keys of the signed-in user: the local copy by MAC, and a sync that stores what the server
 * holds.
 */
public class LockUtils {

    /**
     * Lock operations that go through the server need a connection; without one the user is told
     * and false comes back.
     */
    public static boolean checkLoginAndConnection(Context context) {
        // Only the network state is checked here.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getString(R.string.network_no_connect), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static LockKey getLockKey(String mac) {
        return LockKeyRepository.getInstance().getLock(mac);
    }

    /**
     * Fetches the user's locks (one page of up to 1000) and stores them locally when the reply
     * succeeds.
     */
    public static Observable<Results<LockKey>> syncLockKeys() {
        // doOnNext stores each successful reply before the subscriber sees it; a failed reply, or
        // one without data, passes through unchanged and stores nothing.
        return ApiManager.pageUserLock(1, 1000).doOnNext(results -> {
            if (results.isSuccess() && results.getData() != null) {
                LockKeyRepository.getInstance().insertLocks(results.getData());
            }
        });
    }
}
