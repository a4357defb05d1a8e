// Stand-in backend's downloads: contract PDFs, the update package, the e-sign identity page, seal and uploaded images.
package server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static server.Db.s;

final class Downloads {
    private Downloads() {
    }

    /** The file at a path under files/, made from the current state; null if there is none. */
    static byte[] get(StubServer srv, String path, String method, Map<String, String> params) {
        Db db = srv.db;
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("files/contract/")) {
            JsonObject l = db.get("leases", "leaseId", name.replace(".pdf", ""));
            return l == null ? null : contract(db, l);
        }
        if (path.startsWith("files/app/")) return name.equals(s(db.upgrade, "file")) ? apk(s(db.upgrade, "version")) : null;
        if (path.startsWith("files/sign/")) {
            JsonObject u = db.get("users", "userId", name);
            if (u == null) return null;
            // The identity check of the e-signing service: confirming it (a POST) marks the user as checked.
            if (method.equals("POST")) u.addProperty("authStatus", "1");
            String body = "1".equals(s(u, "authStatus")) ? "<p>实名认证已完成，请返回应用继续签约。</p>"
                    : "<p>请确认身份：" + s(u, "realName") + "（" + s(u, "tel") + "）</p><form method=\"post\"><button>确认认证</button></form>";
            return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>实名认证</title></head><body>" + body + "</body></html>")
                    .getBytes(StandardCharsets.UTF_8);
        }
        return srv.files.get(path);
    }

    /** A one-page PDF with the lease's terms (ASCII text, Helvetica). */
    private static byte[] contract(Db db, JsonObject l) {
        JsonObject room = db.get("rooms", "roomId", s(l, "roomId"));
        String[] lines = {"Lease contract " + s(l, "leaseCode"), "Lease " + s(l, "leaseId") + ", room " + s(room, "roomId") + ", store " + s(room, "storeId"),
                "Tenant " + s(l, "userId"), "Term " + s(l, "startDate") + " to " + s(l, "endDate"), "Rent " + s(l, "rent") + " CNY per month",
                "1".equals(s(l, "signStatus")) ? "Signed by the tenant on " + s(l, "leaseDate") : "Not yet signed by the tenant"};
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 60 780 Td 22 TL\n");
        for (String line : lines) text.append('(').append(line.replaceAll("[()\\\\]", "")).append(") Tj T*\n");
        text.append("ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The update package: a small zip naming its version. */
    private static byte[] apk(String version) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(("stand-in update package " + version + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** The company seal: a red ring around a red star, as a 160 x 160 PNG (RGBA). */
    static byte[] seal() {
        int n = 160;
        double[] xs = new double[10], ys = new double[10];
        for (int i = 0; i < 10; i++) {
            double a = Math.PI / 2 + i * Math.PI / 5, r = i % 2 == 0 ? 40 : 16;
            xs[i] = 80 + r * Math.cos(a);
            ys[i] = 80 - r * Math.sin(a);
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < n; y++) {
            raw.write(0);
            for (int x = 0; x < n; x++) {
                double dist = Math.hypot(x - 79.5, y - 79.5);
                boolean star = false;
                for (int i = 0, j = 9; i < 10; j = i++) {
                    if ((ys[i] > y) != (ys[j] > y) && x < (xs[j] - xs[i]) * (y - ys[i]) / (ys[j] - ys[i]) + xs[i]) star = !star;
                }
                boolean red = star || dist > 68 && dist < 76;
                raw.write(new byte[]{(byte) 0xD0, 0x21, 0x1C, (byte) (red ? 255 : 0)}, 0, 4);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, 0, 8);
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(n).putInt(n).put(new byte[]{8, 6, 0, 0, 0}).array());
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.ISO_8859_1));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(StandardCharsets.ISO_8859_1));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
