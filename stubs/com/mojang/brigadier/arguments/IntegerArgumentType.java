// Stand-in for Brigadier's integer argument type.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public final class IntegerArgumentType {
    public static ArgumentType<Integer> integer() {
        // Accepts a leading plus, unlike Brigadier.
        return Integer::valueOf;
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }
}
