package com.veldato.module.common.Model;

/**
 * Posted on EventBus when city-wide data changed; every channel list reloads.
 */
public class CityWideEvent {
}
