// Stands in for the game's text: literal or translated, with appended parts.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public final class Component {
	private final String text;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();

	private Component(String text, Object[] args) {
		this.text = text;
		this.args = args;
	}

	public static Component literal(String text) {
		return new Component(text, null);
	}

	public static Component translatable(String key, Object... args) {
		return new Component(key, args);
	}

	public Component append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	// Colours are the renderer's; the stand-in has none.
	public Component withStyle(ChatFormatting style) {
		return this;
	}

	public String getString() {
		// Translations go through String.format, which accepts more specifiers than the game's own
		// formatter, which takes only %s forms.
		StringBuilder out = new StringBuilder(args == null ? text : String.format(Language.getOrDefault(text), args));
		siblings.forEach(sibling -> out.append(sibling.getString()));
		return out.toString();
	}
}
