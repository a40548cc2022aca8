/*
 * Gives each user id a stable referral id. The first request generates a random UUID and saves it
 * under the user id in key-value storage, and later requests load that saved value.
 */
package net.brasaro.go.contest.managers;

import android.text.TextUtils;

import java.util.UUID;

import net.brasaro.go.datahandler.general.KeyValueStorage;

public class ReferralIdStorageImpl implements ReferralIdStorage {

    KeyValueStorage mKeyValueStorage;

    public ReferralIdStorageImpl(KeyValueStorage keyValueStorage) {
        mKeyValueStorage = keyValueStorage;
    }

    @Override
    public String getReferralId(String tidUserId) {
        String referralId;
        // Null or empty ids throw before any storage access, so nothing is saved under an empty
        // key.
        if (TextUtils.isEmpty(tidUserId)) {
            throw new IllegalArgumentException("TID user id must not be null or empty!");
        } else if (mKeyValueStorage.containsKey(tidUserId)) {
            referralId = mKeyValueStorage.loadString(tidUserId, "");
        } else {
            referralId = UUID.randomUUID().toString();
            mKeyValueStorage.saveString(tidUserId, referralId);
        }
        return referralId;
    }
}
