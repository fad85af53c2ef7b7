/*
 * Mixin applies this class onto class_1309 and inserts a call to the private onDeath handler at
 * the head of that class's onDeath, passing the damage source and a CallbackInfo.
 */
package com.oblator.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public class LivingEntityMixin {

    /**
     * onDeath başına boş enjeksiyon; şu an bir şey yapmıyor.
     */
    @Inject(method = "onDeath", at = @At("HEAD"))
    private void onDeath(class_1282 damageSource, CallbackInfo ci) {
    }
}
