// Stand-in for the game's main: loads the mod and reads a player's commands from standard input, one a line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.item.WorldlyContainerWrapper;

public class Main {
	private static final Minecraft GAME = Minecraft.getInstance();
	private static final Item STONE = new Item("stone");

	/**
	 * Unlike the game's entry point, which starts the client, this one loads the mod and then
	 * passes each stdin line that is not blank and does not start with # to run, printing the
	 * result or the runtime exception, until input ends.
	 */
	public static void main(String[] args) throws Exception {
		ModLoader.load();
		System.out.println("Mod loaded. Commands: setblock, use, screen, click, type, key, resize, signal, data, insert, extract");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (line.isBlank() || line.startsWith("#"))
				continue;
			System.out.println("> " + line);
			try {
				System.out.print(run(line));
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
	}

	/** Runs one command and returns what the player would see. */
	public static String run(String line) {
		// Arguments are split on whitespace, and commands that take a position read x, y and z
		// from a[1] to a[3], so a missing argument throws an index or parse exception that main
		// reports as an error.
		String[] a = line.trim().split("\\s+");
		String overlay = GAME.overlayMessage;
		AbstractContainerScreen<?> screen = GAME.screen;
		StringBuilder out = new StringBuilder();
		switch (a[0]) {
			case "setblock" -> {
				Block block = Objects.requireNonNull(BuiltInRegistries.BLOCK.getValue(Identifier.parse(a[4])), "Unknown block " + a[4]);
				BlockState state = block.defaultBlockState();
				for (int i = 5; i < a.length; i++) {
					String[] property = a[i].split("=", 2);
					state = withValue(state, Objects.requireNonNull(block.getStateDefinition().getProperty(property[0]), "Unknown property " + property[0]), property[1]);
				}
				GAME.serverLevel.setBlock(pos(a), state, Block.UPDATE_ALL);
				out.append("Placed ").append(state).append('\n');
			}
			case "use" -> {
				BlockPos pos = pos(a);
				BlockHitResult hit = new BlockHitResult(new Vec3(pos.getX() + Double.parseDouble(a[5]), pos.getY() + Double.parseDouble(a[6]), pos.getZ() + Double.parseDouble(a[7])), Direction.valueOf(a[4].toUpperCase()));
				// A right-click runs on the client first, then on the server.
				for (Player player : List.of(GAME.player, GAME.serverPlayer)) {
					player.setShiftKeyDown(a.length > 8 && a[8].equals("sneak"));
					BlockState state = player.level().getBlockState(pos);
					state.getBlock().useWithoutItem(state, player.level(), pos, player, hit);
				}
			}
			case "screen" -> openScreen();
			case "click" -> openScreen().mouseClicked(Double.parseDouble(a[1]), Double.parseDouble(a[2]));
			case "type" -> line.trim().substring(5).chars().forEach(c -> openScreen().charTyped((char) c));
			case "key" -> openScreen().keyPressed(new KeyEvent(Integer.parseInt(a[1]), 0, 0));
			case "resize" -> {
				GAME.width = Integer.parseInt(a[1]);
				GAME.height = Integer.parseInt(a[2]);
				openScreen().resize(GAME.width, GAME.height);
			}
			case "signal" -> out.append("Signal: ").append(Arrays.stream(Direction.values()).mapToInt(side -> GAME.serverLevel.getSignal(pos(a), side)).max().getAsInt()).append('\n');
			case "data" -> {
				BlockPos pos = pos(a);
				for (Level level : List.of(GAME.serverLevel, GAME.level)) {
					var blockEntity = level.getBlockEntity(pos);
					out.append(level.isClientSide() ? "client: " : "server: ").append(level.getBlockState(pos)).append(blockEntity == null ? "" : " " + blockEntity.getPersistentData()).append('\n');
				}
			}
			case "insert", "extract" -> {
				WorldlyContainerWrapper items = Objects.requireNonNull(GAME.serverLevel.getCapability(Capabilities.Item.BLOCK, pos(a), Direction.valueOf(a[4].toUpperCase())), "No item handler there");
				int moved = a[0].equals("insert") ? items.insert(new ItemStack(STONE, Integer.parseInt(a[5]))) : items.extract(Integer.parseInt(a[5])).getCount();
				out.append(a[0].equals("insert") ? "Inserted " : "Extracted ").append(moved).append(" stone; ").append(items.count()).append(" stay\n");
			}
			default -> out.append("Unknown command: ").append(a[0]).append('\n');
		}
		// As in the game, a frame of the open screen is drawn after each input; "screen" prints it.
		if (GAME.screen != null) {
			GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
			GAME.screen.extractRenderState(graphics, 0, 0, 0);
			if (a[0].equals("screen"))
				graphics.drawn.forEach(drawn -> out.append(drawn).append('\n'));
		}
		if (!GAME.overlayMessage.equals(overlay))
			out.append("[action bar] ").append(GAME.overlayMessage).append('\n');
		if (GAME.screen != screen)
			out.append(GAME.screen == null ? "[screen closed]\n" : "[screen opened] " + GAME.screen.getTitle().getString() + "\n");
		return out.toString();
	}

	private static BlockPos pos(String[] a) {
		return new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
	}

	private static AbstractContainerScreen<?> openScreen() {
		return Objects.requireNonNull(GAME.screen, "No screen is open");
	}

	private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String value) {
		return state.setValue(property, property.getValue(value).orElseThrow(() -> new IllegalArgumentException("Bad value " + value)));
	}
}
