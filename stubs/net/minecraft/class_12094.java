// Stand-in for the game's permission levels, in order: ALL is anyone's, field_63198 the operator level.
package net.minecraft;

public enum class_12094 {
    ALL,
    field_63198
}
