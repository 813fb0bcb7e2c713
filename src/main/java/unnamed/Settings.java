package unnamed;

/**
 * The game's settings, read from settings.properties in the working directory. The defaults are
 * the shipped file's values.
 */
public final class Settings {
  public boolean particles;
  
  // 0xRRGGBB, as Slick's Color(int) takes them.
  public int teamColor0;
  public int teamColor1;
  public int teamColor2;
  public int teamColor3;
  
  // The game's server.
  public String host;
  public int port;
  
  public Settings() throws java.io.IOException {
    java.util.Properties p = new java.util.Properties();
    java.io.File file = new java.io.File("settings.properties");
    if(file.exists()) {
      try(java.io.Reader in = new java.io.FileReader(file)) {
        p.load(in);
      }
    }
    
    this.particles = Boolean.parseBoolean(p.getProperty("particles", "true"));
    this.teamColor0 = Integer.decode(p.getProperty("teamColor0", "0x4080ff"));
    this.teamColor1 = Integer.decode(p.getProperty("teamColor1", "0xff4040"));
    this.teamColor2 = Integer.decode(p.getProperty("teamColor2", "0x40ff40"));
    this.teamColor3 = Integer.decode(p.getProperty("teamColor3", "0xffff40"));
    this.host = p.getProperty("host", "localhost");
    this.port = Integer.parseInt(p.getProperty("port", "4850"));
  }
}
