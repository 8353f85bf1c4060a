/*
 * Holds a potion cauldron's potion contents, saves and loads them with the block, and sends them
 * to clients so the cauldron can be tinted. setPotion marks the entity dirty and pushes a block
 * update, which sends the update packet built from the saved data.
 */
package com.sellevex.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class PotionCauldronBlockEntity extends BlockEntity {
	/**
	 * Stays EMPTY until setPotion or loading sets it, so it is never null.
	 */
	private PotionContents potion = PotionContents.EMPTY;

	public PotionCauldronBlockEntity(BlockPos pos, BlockState state) {
		super(ExpandedBlocks.POTION_CAULDRON_BLOCK_ENTITY, pos, state);
	}

	public PotionContents getPotion() {
		return potion;
	}

	public int getColor() {
		return potion.getColor();
	}

	public void setPotion(PotionContents potion) {
		this.potion = potion;
		this.setChanged();
		// level is null before the entity is placed in a world; in that case no block update is
		// sent.
		if (this.level != null) {
			this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), Block.UPDATE_ALL);
		}
	}

	@Override
	protected void loadAdditional(ValueInput view) {
		super.loadAdditional(view);
		// A missing entry falls back to EMPTY, so loading never leaves potion null.
		this.potion = view.read("potion", PotionContents.CODEC).orElse(PotionContents.EMPTY);
	}

	@Override
	protected void saveAdditional(ValueOutput view) {
		super.saveAdditional(view);
		view.store("potion", PotionContents.CODEC, this.potion);
	}

	@Override
	public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
		// Puts the full saved data, the potion included, into the chunk data sent to clients.
		return this.saveWithoutMetadata(registries);
	}

	@Override
	public Packet<ClientGamePacketListener> getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.create(this);
	}
}
