// Stand-in for Minecraft's ServerPlayer: a living entity.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class ServerPlayer extends Entity implements LivingEntity {
}
