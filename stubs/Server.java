/*
 * Stand-in for the game's server, which this project does not rebuild. It listens on this
 * machine at the port from settings.properties, takes the game's connection and prints each line
 * it receives. Start it from the project's root: java stubs/Server.java
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class Server {
  public static void main(String[] args) throws Exception {
    Properties settings = new Properties();
    try(Reader in = new FileReader("settings.properties")) {
      settings.load(in);
    }
    int port = Integer.parseInt(settings.getProperty("port"));
    
    try(ServerSocket server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress())) {
      System.out.println("listening on port " + port);
      while(true) {
        try(Socket game = server.accept();
            BufferedReader lines = new BufferedReader(new InputStreamReader(game.getInputStream(), StandardCharsets.UTF_8))) {
          System.out.println("game connected");
          for(String line = lines.readLine(); line != null; line = lines.readLine()) {
            System.out.println(line);
          }
          System.out.println("game left");
        }
      }
    }
  }
}
