package net.brasaro.go.contest.managers;

/**
 * Implementations must return the same referral id for a user on every call.
 */
public interface ReferralIdStorage {
    /**
     * Gets the referral id for the input {@code tidUserId}.
     * If there was an assigned id for it previously, this will get it.
     * If not, this method will create a new random UUID and associate it with the {@code tidUserId}.
     *
     * @return referral id for {@code tidUserId}
     */
    String getReferralId(String tidUserId);
}
