// Stand-in for Minecraft's ThrownPotion.
package net.minecraft.world.entity.projectile;

public class ThrownPotion extends Projectile {
}
