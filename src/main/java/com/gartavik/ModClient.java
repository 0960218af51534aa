/*
 * Client-side entry point that loads the config, tries to log the render device and registers an
 * end-of-world-tick handler. On each client tick it adds spinSpeedClient to three rotation values
 * of every class_1309 entity that is not a class_1657. Until renderInfoLogged becomes true, each
 * tick also calls or schedules another attempt at the render log.
 */
package com.gartavik;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_638;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModClient implements ClientModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("dumbass-animals-client");
    /**
     * Atomic because collectAndLogRenderInfo sets it, and that method may run from a task handed
     * to class_310 as well as from the tick handler.
     */
    private final AtomicBoolean renderInfoLogged = new AtomicBoolean(false);

    @Override
    public void onInitializeClient() {
        ConfigManager.loadConfig();
        collectAndLogRenderInfo();
        ClientTickEvents.END_WORLD_TICK.register(this::onWorldTick);
        LOGGER.info("Dumbass Animals mod (client) loaded!");
    }

    private void onWorldTick(class_638 world) {
        if (world == null) return;

        AnimalConfig config = ConfigManager.getConfig();

        for (class_1297 entity : world.method_18112()) {
            if (entity instanceof class_1309 && !(entity instanceof class_1657)) {
                class_1309 mob = (class_1309) entity;

                // Spin using client speed
                float newYaw = mob.method_36454() + config.spinSpeedClient;
                mob.method_36456(newYaw);
                // The same per-tick increment, 270.0 by default, goes into the
                // method_36454/method_36456 pair, the method_5791/method_5847 pair and field_6283,
                // so all three advance together.
                mob.method_5847(mob.method_5791() + config.spinSpeedClient);
                mob.field_6283 += config.spinSpeedClient;
            }
        }

        if (!renderInfoLogged.get()) {
            class_310 mc = class_310.method_1551();
            // Off the render thread the attempt is queued through execute; until the flag flips,
            // every tick can queue one more attempt.
            if (!RenderSystem.isOnRenderThread()) {
                mc.execute(this::collectAndLogRenderInfo);
            } else {
                collectAndLogRenderInfo();
            }
        }
    }

    /**
     * Sets the flag after a success or after any failure other than IllegalStateException. That
     * exception instead queues the method again on class_310 and returns early, leaving the flag
     * false so attempts go on.
     */
    private void collectAndLogRenderInfo() {
        try {
            String device = RenderSystem.getDevice() != null ? RenderSystem.getDevice().toString() : "unknown-device";
            LOGGER.info("Render device: {}", device);
        } catch (IllegalStateException e) {
            // Render system not ready yet; retry on the client thread
            class_310.method_1551().execute(this::collectAndLogRenderInfo);
            return;
        } catch (Throwable t) {
            LOGGER.warn("Failed to collect render info: {}", t.toString());
        }
        renderInfoLogged.set(true);
    }
}
