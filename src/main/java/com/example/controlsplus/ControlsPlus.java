/*
 * Registers the mod under its id with the loader and logs one line when the loader constructs this
 * entry class.
 */
package com.example.controlsplus;

import com.mojang.logging.LogUtils;

import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

@Mod(ControlsPlus.MOD_ID)
public final class ControlsPlus {
    public static final String MOD_ID = "controlsplus";
    public static final Logger LOGGER = LogUtils.getLogger();

    public ControlsPlus() {
        LOGGER.info("Controls+ initialized");
    }
}
