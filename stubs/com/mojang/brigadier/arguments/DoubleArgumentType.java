// Stand-in for Brigadier's double argument type.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public final class DoubleArgumentType {
    public static ArgumentType<Double> doubleArg() {
        // Accepts NaN and exponents, unlike Brigadier.
        return Double::valueOf;
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return context.getArgument(name, Double.class);
    }
}
