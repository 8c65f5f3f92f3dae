// Stand-in for FML's mod loading. Finds each mod file by its META-INF/mods.toml, constructs
// its @Mod class with its own mod bus, registers its @EventBusSubscriber classes, then runs the registries,
// common setup, client setup and creative tab contents in Forge's order. Loads once per JVM.
package net.minecraftforge.fml;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.locale.Language;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

public final class ModLoader {
  private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"");
  private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
  private static boolean loaded;
  public static Map<String, IEventBus> modBuses() { return Collections.unmodifiableMap(MOD_BUSES); }
  public static synchronized void load() {
    if (loaded) return;
    loaded = true;
    // Mods are constructed in mod-id order here; FML instead orders them by their declared
    // dependencies.
    Map<String, List<Class<?>>> mods = new TreeMap<>();
    try {
      Enumeration<URL> tomls = ModLoader.class.getClassLoader().getResources("META-INF/mods.toml");
      while (tomls.hasMoreElements()) {
        URL toml = tomls.nextElement();
        List<Class<?>> classes = classesBeside(toml);
        for (String modId : modIds(toml)) mods.put(modId, classes);
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    mods.forEach(ModLoader::construct);
    for (ForgeRegistry<?> registry : ForgeRegistries.ALL) postToMods(new RegisterEvent(registry));
    List<Runnable> work = new ArrayList<>();
    // FML posts this event to mods in parallel on worker threads; here each bus gets it in turn on
    // the calling thread, and the queued work runs right after on the same thread.
    postToMods(new FMLCommonSetupEvent(work));
    runAll(work);
    postToMods(new FMLClientSetupEvent(work));
    runAll(work);
    postToMods(new RegisterColorHandlersEvent.Item(Minecraft.m_91087_().m_91298_()));
    postToMods(new EntityRenderersEvent.RegisterRenderers());
    for (CreativeModeTab tab : ForgeRegistries.CREATIVE_MODE_TABS.getEntries().values()) {
      tab.buildContents(output -> postToMods(new BuildCreativeModeTabContentsEvent(tab, output)));
    }
  }
  private static void construct(String modId, List<Class<?>> classes) {
    Language.getInstance().load(modId);
    IEventBus modBus = new EventBus();
    MOD_BUSES.put(modId, modBus);
    FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
    try {
      for (Class<?> cls : classes) {
        Mod mod = cls.getAnnotation(Mod.class);
        if (mod != null && mod.value().equals(modId)) cls.getConstructor().newInstance();
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Failed to construct mod " + modId, e);
    } finally {
      FMLJavaModLoadingContext.set(null);
    }
    for (Class<?> cls : classes) {
      Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
      // Only subscribers marked for the client are registered, as FML does on a physical client;
      // this stub never loads as a dedicated server.
      if (sub == null || !List.of(sub.value()).contains(Dist.CLIENT)) continue;
      String owner = sub.modid().isEmpty() ? modId : sub.modid();
      if (!owner.equals(modId)) continue;
      (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(cls);
    }
  }
  private static void postToMods(Event event) { MOD_BUSES.values().forEach(bus -> bus.post(event)); }
  private static void runAll(List<Runnable> work) {
    List<Runnable> now = new ArrayList<>(work);
    work.clear();
    now.forEach(Runnable::run);
  }
  private static List<String> modIds(URL toml) throws IOException {
    List<String> ids = new ArrayList<>();
    boolean inMods = false;
    try (InputStream in = toml.openStream()) {
      for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
        if (line.trim().startsWith("[")) inMods = line.trim().equals("[[mods]]");
        Matcher m = MOD_ID.matcher(line);
        if (inMods && m.find()) ids.add(m.group(1));
      }
    }
    return ids;
  }
  /** The classes of the directory or jar that holds this mods.toml. */
  private static List<Class<?>> classesBeside(URL toml) throws IOException {
    List<String> names = new ArrayList<>();
    Path root;
    try {
      URI uri = toml.toURI();
      root = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Map.of()).getPath("/")
          : Paths.get(uri).getParent().getParent();
    } catch (URISyntaxException e) {
      throw new IOException(e);
    }
    try (Stream<Path> files = Files.walk(root)) {
      files.filter(p -> p.toString().endsWith(".class"))
          .forEach(p -> names.add(root.relativize(p).toString().replace('\\', '/')));
    }
    List<Class<?>> classes = new ArrayList<>();
    for (String name : names) {
      try {
        classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, ModLoader.class.getClassLoader()));
      } catch (ClassNotFoundException e) {
        throw new IllegalStateException(e);
      }
    }
    return classes;
  }
}
