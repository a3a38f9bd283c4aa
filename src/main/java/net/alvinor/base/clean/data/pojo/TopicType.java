/*
 * Declares three fixed question kinds as plain constants, with no fields or behaviour.
 */
package net.alvinor.base.clean.data.pojo;

/**
 * 题目类型：小题、大题、组合题
 */
public enum TopicType {
    SMALL_TOPIC, BIG_TOPIC, TESTLETS
}
