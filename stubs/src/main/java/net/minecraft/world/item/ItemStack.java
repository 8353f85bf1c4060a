// Stands in for the game's item stack: an item, a count and components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

@SuppressWarnings("unchecked")
public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

	private final Item item;
	private final Map<DataComponentType<?>, Object> components;
	private int count;

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this(item, count, new HashMap<>(item.components));
	}

	private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> components) {
		this.item = item;
		this.count = count;
		this.components = components;
	}

	public Item getItem() {
		return item;
	}

	public int getCount() {
		return count;
	}

	public boolean isEmpty() {
		return count <= 0 || item == Items.AIR;
	}

	public boolean is(Item item) {
		return this.item == item;
	}

	/**
	 * Only MAX_DAMAGE is checked here; the game also needs a damage value and no unbreakable
	 * component.
	 */
	public boolean isDamageableItem() {
		return components.containsKey(DataComponents.MAX_DAMAGE);
	}

	public void shrink(int amount) {
		count -= amount;
	}

	public <T> T get(DataComponentType<T> type) {
		return (T) components.get(type);
	}

	public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
		return (T) components.getOrDefault(type, fallback);
	}

	public <T> T set(DataComponentType<T> type, T value) {
		return (T) components.put(type, value);
	}

	public <T> T remove(DataComponentType<T> type) {
		return (T) components.remove(type);
	}

	public ItemStack copyWithCount(int count) {
		return transmuteCopy(item, count);
	}

	public ItemStack transmuteCopy(Item item, int count) {
		return new ItemStack(item, count, new HashMap<>(components));
	}

	/**
	 * Always PASS in this stub; the game's hands the use to the item.
	 */
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	/**
	 * Adds nothing in this stub, unlike the game's, which adds lines for the stack's components.
	 */
	public void addDetailsToTooltip(Item.TooltipContext context, TooltipDisplay display, Player player, TooltipFlag flag, Consumer<Component> tooltip) {
	}
}
