/*
 * Server-side entry point: on initialization it loads the shared config, registers a spinconfig
 * command tree and hooks the end of every world tick. Each subcommand changes fields of the object
 * from ConfigManager.getConfig in place and then saves it, so the next tick uses the new values
 * without a reload. The tick handler rotates each class_1309 entity that is not a class_1657. It
 * then finds class_1657 entities inside that entity's expanded box and applies damage and a random
 * push to each one.
 */
package com.gartavik;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.Random;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_12087;
import net.minecraft.class_12094;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2170;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Mod implements ModInitializer {

    public static final String MOD_ID = "dumbass-animals";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * One shared generator supplies the random parts of every knockback vector.
     */
    private static final Random RANDOM = new Random();

    @Override
    public void onInitialize() {
        ConfigManager.loadConfig();
        registerCommands();
        ServerTickEvents.END_WORLD_TICK.register(this::onWorldTick);
        LOGGER.info("Dumbass Animals mod (server) loaded!");
    }

    private void registerCommands() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // The requires check gates the whole tree: it tests the source's method_75037() result
            // against a class_12087.class_12089 built from class_12094.field_63198, and each
            // branch returns 1 when it runs.
            dispatcher.register(class_2170.method_9247("spinconfig")
                .requires(source -> source.method_75037().hasPermission(new class_12087.class_12089(class_12094.field_63198)))
                .then(class_2170.method_9247("reload")
                    .executes(ctx -> {
                        // Swaps in a freshly read object, so later getConfig calls return the
                        // values now in the file.
                        ConfigManager.loadConfig();
                        ctx.getSource().method_9226(() -> class_2561.method_43470("§aConfig reloaded!"), true);
                        return 1;
                    }))
                .then(class_2170.method_9247("speed")
                    .then(class_2170.method_9244("value", DoubleArgumentType.doubleArg())
                        .executes(ctx -> {
                            AnimalConfig config = ConfigManager.getConfig();
                            // The double argument is narrowed to float, and the client speed is
                            // set to fifty times it before both are saved; for example, 5.0 gives
                            // 250.0.
                            config.spinSpeedServer = (float) DoubleArgumentType.getDouble(ctx, "value");
                            config.spinSpeedClient = config.spinSpeedServer * 50.0f;
                            ConfigManager.saveConfig();
                            ctx.getSource().method_9226(() -> class_2561.method_43470("§aSpin speed set to §e" + config.spinSpeedServer), true);
                            return 1;
                        })))
                .then(class_2170.method_9247("damage")
                    .then(class_2170.method_9244("value", DoubleArgumentType.doubleArg())
                        .executes(ctx -> {
                            AnimalConfig config = ConfigManager.getConfig();
                            config.damageAmount = (float) DoubleArgumentType.getDouble(ctx, "value");
                            ConfigManager.saveConfig();
                            ctx.getSource().method_9226(() -> class_2561.method_43470("§aDamage set to §e" + config.damageAmount), true);
                            return 1;
                        })))
                .then(class_2170.method_9247("knockbackmultiplier")
                    .then(class_2170.method_9244("xmultiplier", DoubleArgumentType.doubleArg())
                        .then(class_2170.method_9244("ymultiplier", DoubleArgumentType.doubleArg())
                            .then(class_2170.method_9244("zmultiplier", DoubleArgumentType.doubleArg())
                                .executes(ctx -> {
                                    AnimalConfig config = ConfigManager.getConfig();
                                    // Only the three base knockback values change here;
                                    // knockbackRandomX and knockbackRandomZ keep whatever the file
                                    // or the defaults gave them.
                                    config.knockbackX = DoubleArgumentType.getDouble(ctx, "xmultiplier");
                                    config.knockbackY = DoubleArgumentType.getDouble(ctx, "ymultiplier");
                                    config.knockbackZ = DoubleArgumentType.getDouble(ctx, "zmultiplier");
                                    ConfigManager.saveConfig();
                                    ctx.getSource().method_9226(() -> class_2561.method_43470("§aKnockback set to §e" + config.knockbackX + "/" + config.knockbackY + "/" + config.knockbackZ), true);
                                    return 1;
                                })))))
                .then(class_2170.method_9247("interval")
                    .then(class_2170.method_9244("ticks", IntegerArgumentType.integer())
                        .executes(ctx -> {
                            AnimalConfig config = ConfigManager.getConfig();
                            // Any integer is accepted; zero or a negative value stops the periodic
                            // log line, because onWorldTick only takes the modulo when
                            // tickInterval is positive.
                            config.tickInterval = IntegerArgumentType.getInteger(ctx, "ticks");
                            ConfigManager.saveConfig();
                            ctx.getSource().method_9226(() -> class_2561.method_43470("§aInterval set to §e" + config.tickInterval + " ticks"), true);
                            return 1;
                        })))
                .then(class_2170.method_9247("box")
                    .then(class_2170.method_9244("size", DoubleArgumentType.doubleArg())
                        .executes(ctx -> {
                            AnimalConfig config = ConfigManager.getConfig();
                            config.expandBoxSize = DoubleArgumentType.getDouble(ctx, "size");
                            ConfigManager.saveConfig();
                            ctx.getSource().method_9226(() -> class_2561.method_43470("§aBox size set to §e" + config.expandBoxSize), true);
                            return 1;
                        })))
                .then(class_2170.method_9247("get")
                    .executes(ctx -> {
                        // Prints the current values without saving anything; these feedback calls
                        // pass false where the setters pass true.
                        AnimalConfig config = ConfigManager.getConfig();
                        ctx.getSource().method_9226(() -> class_2561.method_43470("§6=== CONFIG ==="), false);
                        ctx.getSource().method_9226(() -> class_2561.method_43470("§eSpeed: §f" + config.spinSpeedServer), false);
                        ctx.getSource().method_9226(() -> class_2561.method_43470("§eDamage: §f" + config.damageAmount), false);
                        ctx.getSource().method_9226(() -> class_2561.method_43470("§eKnockback: §f" + config.knockbackX + "/" + config.knockbackY + "/" + config.knockbackZ), false);
                        ctx.getSource().method_9226(() -> class_2561.method_43470("§eInterval: §f" + config.tickInterval), false);
                        ctx.getSource().method_9226(() -> class_2561.method_43470("§eBox: §f" + config.expandBoxSize), false);
                        return 1;
                    })));
        });
    }

    /**
     * Runs for each world at the end of each of its ticks. The whole body sits inside a try, so an
     * exception in one tick is printed and does not escape into the tick event.
     */
    private void onWorldTick(class_3218 world) {
        try {
            AnimalConfig config = ConfigManager.getConfig();

            if (!world.method_18456().isEmpty()) {
                // The positive check keeps the modulo from dividing by zero. With the default of
                // 100, the line is logged when method_75260() is 0, 100, 200 and so on, and only
                // while method_18456() is non-empty.
                if (config.tickInterval > 0 && world.method_75260() % config.tickInterval == 0) {
                    LOGGER.info("Dumbass Animals Mod: Server tick running");
                }
            }

            for (class_1297 entity : world.method_27909()) {
                // class_1657 entities are skipped, so they are neither rotated nor used as a
                // damage source; every other class_1309 is handled.
                if (entity instanceof class_1309 && !(entity instanceof class_1657)) {
                    class_1309 mob = (class_1309) entity;

                    // Spin using server speed (slow)
                    mob.method_36456(mob.method_36454() + config.spinSpeedServer);

                    // The query box is the mob's method_5829() box passed through method_1014 with
                    // expandBoxSize, which defaults to 1.2; larger values reach class_1657
                    // entities farther away.
                    class_238 box = mob.method_5829().method_1014(config.expandBoxSize);

                    // The predicate keeps only class_1657 candidates, which makes the cast on the
                    // next line hold; the mob itself is passed as the entity to leave out.
                    for (class_1297 other : world.method_8333(mob, box, candidate -> candidate instanceof class_1657)) {
                        class_1657 player = (class_1657) other;

                        // Damage is tried on every tick for every overlapping pair, with a source
                        // built from the mob. The log line is written only when method_64397
                        // returns true.
                        if (player.method_64397(world, world.method_48963().method_48812(mob), config.damageAmount)) {
                            LOGGER.info("Player {} took damage from Mob {}", player.method_5477().getString(), mob.method_5477().getString());
                        }

                        // The horizontal parts are centred on zero: with knockbackX at 20.0, (r -
                        // 0.5) * 20 spans -10 to just under 10. The vertical part is knockbackY
                        // plus r times knockbackRandomZ, so with the defaults of 2.5 and 0.4 it
                        // lies between 2.5 and just under 2.9.
                        double dx = (RANDOM.nextDouble() - 0.5) * config.knockbackX;
                        double dy = config.knockbackY + RANDOM.nextDouble() * config.knockbackRandomZ;
                        double dz = (RANDOM.nextDouble() - 0.5) * config.knockbackZ;

                        // The same vector goes to method_18800 and then to method_5750.
                        player.method_18800(dx, dy, dz);
                        player.method_5750(new class_243(dx, dy, dz));
                    }
                }
            }
        } catch (Exception e) {
            // Goes to standard error rather than through LOGGER.
            e.printStackTrace();
        }
    }
}
