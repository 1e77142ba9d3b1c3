/*
 * Holds the charge reward as read from the backend's JSON; Gson fills the snake_case fields by
 * their names, and only getters are exposed.
 */
package com.garrilix.walk.gold.model;

/** The charge reward: gold ready to take now, gold still to earn today, and whether the device charges. */
public class ChargeRewardBean {
    private int reward_gold;
    private int remain_reward_gold;
    private int status;

    public int getReward_gold() { return reward_gold; }
    public int getRemain_reward_gold() { return remain_reward_gold; }
    public int getStatus() { return status; }
}
