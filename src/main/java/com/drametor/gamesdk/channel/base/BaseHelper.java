package com.drametor.gamesdk.channel.base;

/**
 * Base of each channel's helper.
 */
public class BaseHelper {
}
