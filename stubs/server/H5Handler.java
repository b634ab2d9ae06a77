// Stand-in for the shop's server (the real one can't be had): its rendered pages and posters, the
// "h5/..." links the other handlers hand out. The real server draws posters and renders pages;
// this one answers a plain placeholder for what it holds: a solid-colour PNG for what the app
// downloads as a picture (the promoter recruit poster, festival templates and posters, the share
// pictures of the shop, its activities, projects, products and cards) and a minimal HTML page
// naming what it is for the previews the app opens in a WebView. The mini program's codes
// (mini/SHOP/bind.png, share.png, my.png) are QR codes of its pages (mini/SHOP/bind, ...), drawn with
// ZXing. Anything it doesn't hold: 404.
// ShopServer serves it under "/h5/" (GET only).
package server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.imageio.ImageIO;

public class H5Handler implements HttpHandler {

    /** The placeholder picture: poster-sized (375x590, the app's poster ratio), one colour. */
    static final byte[] PNG = Base64.getDecoder().decode(FestivalHandler.png(375, 590, new Color(0xEE, 0xEE, 0xEE)));

    private final Data data;
    private final String baseUrl;

    /** baseUrl: this server's URL, under which the QR codes' links are made. */
    public H5Handler(Data data, String baseUrl) {
        this.data = data;
        this.baseUrl = baseUrl;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                Routes.send(exchange, 405, "text/plain;charset=UTF-8", "GET only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String path = exchange.getRequestURI().getPath().substring("/h5/".length());
            String[] p = path.split("/");
            Object answer;
            synchronized (data) {
                answer = answer(p, exchange.getRequestURI().getQuery());
            }
            if (answer instanceof byte[]) {
                Routes.send(exchange, 200, "image/png", (byte[]) answer);
            } else if (answer != null) {
                Routes.send(exchange, 200, "text/html;charset=UTF-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else {
                Routes.send(exchange, 404, "text/plain;charset=UTF-8", ("no such page: h5/" + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            Routes.send(exchange, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The picture (PNG) or the page (HTML) at the path's segments, or null when there is none. */
    Object answer(String[] p, String query) {
        if (p.length == 3 && p[0].equals("distribution") && p[1].equals("recruit")) {
            return data.shops.containsKey(p[2]) ? PNG : null;
        }
        if (p.length == 3 && p[0].equals("festival") && p[2].endsWith(".png")) {
            String id = p[2].substring(0, p[2].length() - 4);
            if (p[1].equals("poster")) return MarketData.of(data).posters.contains(id) ? PNG : null;
            return p[1].equals("template") && isTemplate(id) ? PNG : null;
        }
        if (p.length == 3 && p[0].equals("mini") && data.shops.containsKey(p[1]) && data.shops.get(p[1]).isOpenMiniProgram) {
            String page = p[2].endsWith(".png") ? p[2].substring(0, p[2].length() - 4) : p[2];
            if (!Arrays.asList("bind", "share", "my").contains(page)) return null;
            if (page.equals(p[2])) return page(data.shops.get(p[1]).miniProgramName, page);
            return qr(baseUrl + "h5/mini/" + p[1] + "/" + page);
        }
        if (p.length == 2 && p[0].equals("card") && p[1].equals("preview")) {
            return page("会员卡预览", query);
        }
        if ((p.length == 2 || p.length == 3) && p[0].equals("preview") && Arrays.asList(HomeMarketHandler.ALL).contains(p[1].toUpperCase())) {
            return page("活动预览 " + p[1] + (p.length == 3 ? "/" + p[2] : ""), query);
        }
        if (p.length == 2 && p[0].equals("shop")) {
            return data.shops.containsKey(p[1]) ? PNG : null;
        }
        // the share picture of an activity (h5/activity/ID) or of a business by its category
        return p.length == 2 && isBusiness(p[1]) ? PNG : null;
    }

    /** A QR code of the text, black on white, as a PNG. */
    static byte[] qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A festival's template: "FEASTID-N", N from 1 to the templates a festival has. */
    static boolean isTemplate(String id) {
        int dash = id.lastIndexOf('-');
        if (dash < 0) return false;
        String feast = id.substring(0, dash), n = id.substring(dash + 1);
        for (String[][] group : new String[][][]{FestivalHandler.LEGAL, FestivalHandler.MARKET}) {
            for (String[] f : group) {
                if (FestivalHandler.id(f).equals(feast)) {
                    for (int i = 1; i <= FestivalHandler.COLORS.length; i++) {
                        if (n.equals(String.valueOf(i))) return true;
                    }
                }
            }
        }
        return false;
    }

    /** An activity, project, product or card package that some shop holds. */
    boolean isBusiness(String id) {
        if (data.catalog.project(id) != null || data.catalog.product(id) != null) return true;
        for (String shopId : data.shops.keySet()) {
            if (MarketData.of(data).shop(shopId).activities.containsKey(id)) return true;
            if (MemberData.of(data).shop(shopId).packages.containsKey(id)) return true;
        }
        return false;
    }

    static String page(String title, String query) {
        String t = escape(title);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>" + t
                + "</h1>" + (query == null ? "" : "<p>" + escape(query) + "</p>") + "</body></html>";
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
