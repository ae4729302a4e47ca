package unnamed

/** Rewarded ad slot of AdsManager.rewardedAd. The ads stand-in loads nothing. */
class RewardedAdWrapper
