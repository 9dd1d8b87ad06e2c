// Stand-in for the Bukkit API (org.bukkit.plugin.PluginDescriptionFile): a plugin.yml.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PluginDescriptionFile {
    private final String name;
    private final String main;
    private final String version;
    private final List<String> depend;
    private final List<String> softDepend;

    public PluginDescriptionFile(Map<?, ?> map) {
        // Missing name or main give IllegalArgumentException here, where the real class throws
        // InvalidDescriptionException. The real class also requires a version, which here may be
        // absent and then reads as the text null.
        if (map == null || map.get("name") == null || map.get("main") == null) throw new IllegalArgumentException("plugin.yml needs name and main");
        this.name = map.get("name").toString();
        this.main = map.get("main").toString();
        this.version = String.valueOf(map.get("version"));
        this.depend = list(map.get("depend"));
        this.softDepend = list(map.get("softdepend"));
    }

    private static List<String> list(Object o) {
        List<String> out = new ArrayList<>();
        if (o instanceof List<?> l) for (Object e : l) out.add(e.toString());
        else if (o != null) out.add(o.toString());
        return out;
    }

    public String getName() { return name; }
    public String getMain() { return main; }
    public List<String> getDepend() { return depend; }
    public List<String> getSoftDepend() { return softDepend; }
    public String getFullName() { return name + " v" + version; }
}
