package com.veldato.module.common.Model;

/**
 * A channel entry of the home screen that hosts the city-wide screen.
 */
public class ChannelItem {
}
