/*
 * Stand-in for the management program that MXviewInform reports to: it listens on
 * 127.0.0.1:4010, accepts one connection after another, and prints to standard output what each
 * connection sends, as it arrives. Run it with: java stubs/InformListener.java
 */
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class InformListener {
    public static void main(String[] args) throws IOException {
        try (ServerSocket server = new ServerSocket(4010, 50, InetAddress.getByName("127.0.0.1"))) {
            System.out.println("Listening on 127.0.0.1:4010");
            while (true) {
                try (Socket client = server.accept();
                        Reader in = new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8)) {
                    System.out.println("Connection from " + client.getRemoteSocketAddress());
                    char[] buffer = new char[4096];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        System.out.println(new String(buffer, 0, n));
                        System.out.flush();
                    }
                    System.out.println("Connection closed");
                } catch (IOException e) {
                    System.out.println("Connection failed: " + e.getMessage());
                }
            }
        }
    }
}
