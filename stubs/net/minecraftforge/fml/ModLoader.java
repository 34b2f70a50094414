// Stand-in for Forge's mod loading (host-only): checks mods.toml, loads the mod's
// en_us language into the host, and constructs the @Mod class.
package net.minecraftforge.fml;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Pattern;
import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.Mod;

public class ModLoader {
    public static Object load(Class<?> modClass) throws ReflectiveOperationException, IOException {
        String id = modClass.getAnnotation(Mod.class).value();
        ClassLoader loader = modClass.getClassLoader();
        String toml = new String(open(loader, "META-INF/mods.toml").readAllBytes(), StandardCharsets.UTF_8);
        if (!Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"" + Pattern.quote(id) + "\"").matcher(toml).find()) {
            throw new IllegalStateException("mods.toml declares no mod " + id + " for " + modClass.getName());
        }
        // A mod without en_us.json fails here with IOException, unlike Forge, which loads mods
        // lacking language files.
        try (InputStreamReader lang = new InputStreamReader(
                open(loader, "assets/" + id + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
            Map<String, String> table = new Gson().fromJson(lang, new TypeToken<Map<String, String>>() {}.getType());
            Minecraft.m_91087_().language.putAll(table);
        }
        return modClass.getDeclaredConstructor().newInstance();
    }

    private static InputStream open(ClassLoader loader, String resource) throws IOException {
        InputStream in = loader.getResourceAsStream(resource);
        if (in == null) { throw new IOException("missing " + resource); }
        return in;
    }
}
