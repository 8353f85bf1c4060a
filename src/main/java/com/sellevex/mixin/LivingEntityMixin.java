package com.sellevex.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.class_3763;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {
    /**
     * Runs at TAIL, so the effect is applied only after the original method body has finished.
     */
    @Inject(method = "method_6078", at = @At("TAIL"))
    private void selleVex$restoreBadOmen(class_1282 damageSource, CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;
        class_1297 attacker = damageSource.method_5529();
        // The effect is granted only when both checks on the dying entity pass and the damage
        // source's attacker is a class_3222.
        if (entity instanceof class_3763 raider && raider.method_16219()
                && attacker instanceof class_3222 player) {
            // Duration is in ticks: 120000 ticks is 100 minutes at 20 ticks per second. Amplifier
            // 0 is the lowest level.
            player.method_6092(new class_1293(class_1294.field_16595, 120000, 0, false, true, true));
        }
    }
}
