// Stand-in for Minecraft's LivingEntity: an interface, so that a class extending a mixin can be one.
package net.minecraft.world.entity;

public interface LivingEntity {
}
