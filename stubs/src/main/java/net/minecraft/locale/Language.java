// Stand-in for Minecraft's Language: en_us strings read from each mod's lang file.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class Language {
  private static final Language INSTANCE = new Language();
  private final Map<String, String> strings = new HashMap<>();
  public static Language getInstance() { return INSTANCE; }
  /** Reads assets/NAMESPACE/lang/en_us.json from the class path, as the client's resource manager would. */
  public void load(String namespace) {
    try (InputStream in = Language.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
      if (in == null) return;
      Map<String, String> read = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
          new TypeToken<Map<String, String>>() {}.getType());
      strings.putAll(read);
    } catch (java.io.IOException e) {
      throw new java.io.UncheckedIOException(e);
    }
  }
  public String m_6834_(String key) { return strings.getOrDefault(key, key); }
}
