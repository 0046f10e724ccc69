package com.dravator.base.config;

/**
 * EventBus Tags
 */
public interface EventBusTags {
}
