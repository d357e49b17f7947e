/*
 * Stand-in for the voice ad network's reward bean: the app only passes it on.
 */
package com.xlx.speech.voicereadsdk.bean;

public class AdReward {
}
