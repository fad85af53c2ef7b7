package com.oblator.mixin;

import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Boş mixin; şu an bir şey yapmıyor.
 */
@Mixin(class_1657.class)
public class PlayerEntityMixin {
}
