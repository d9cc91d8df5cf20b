// Stand-in for the mod loader: finds the mod on the class path, constructs it and fires the loading events.
package net.neoforged.fml;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.moandjiezana.toml.Toml;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
	private static IEventBus modBus;

	/** Loads the mod once and returns its mod bus. */
	public static synchronized IEventBus load() throws Exception {
		if (modBus != null)
			return modBus;
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		URL modsToml = loader.getResource("META-INF/neoforge.mods.toml");
		// Reads only the first mods entry; NeoForge loads every mod the file lists.
		String modId = new Toml().read(modsToml.openStream()).getString("mods[0].modId");
		try (Reader lang = new InputStreamReader(loader.getResource("assets/" + modId + "/lang/en_us.json").openStream(), StandardCharsets.UTF_8)) {
			Component.LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(lang, new TypeToken<Map<String, String>>() {}.getType()));
		}
		Path root = Path.of(modsToml.toURI()).getParent().getParent();
		List<Class<?>> classes;
		try (Stream<Path> files = Files.walk(root)) {
			classes = files.map(file -> root.relativize(file).toString()).filter(name -> name.endsWith(".class")).<Class<?>>map(name -> {
				try {
					return Class.forName(name.substring(0, name.length() - 6).replace(File.separatorChar, '.'), false, loader);
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
			}).toList();
		}
		IEventBus bus = BusBuilder.builder().build();
		// Needs a constructor taking only the bus; NeoForge also accepts ones adding ModContainer
		// or Dist.
		for (Class<?> modClass : classes)
			if (modClass.isAnnotationPresent(Mod.class) && modClass.getAnnotation(Mod.class).value().equals(modId))
				modClass.getConstructor(IEventBus.class).newInstance(bus);
		// This is a client with its own server, so the client-only subscribers are registered too.
		for (Class<?> subscriber : classes)
			if (subscriber.isAnnotationPresent(EventBusSubscriber.class))
				bus.register(subscriber);
		// The game's order: blocks before block entity types.
		for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MENU, NeoForgeRegistries.ATTACHMENT_TYPES))
			bus.post(new RegisterEvent(registry));
		// NeoForge fires RegisterEvent for every registry, not only the four above.
		bus.post(new RegisterPayloadHandlersEvent());
		bus.post(new RegisterCapabilitiesEvent());
		bus.post(new RegisterMenuScreensEvent());
		return modBus = bus;
	}
}
