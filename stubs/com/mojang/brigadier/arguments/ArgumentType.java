// Stand-in for Brigadier's argument type: parses one word.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    /** Throws IllegalArgumentException when the word is not of this type. */
    T parse(String word);
}
