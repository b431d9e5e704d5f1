/*
 * Static astronomy helpers that wrap angles, compute local sidereal time, estimate the moon's
 * position and the sine of its altitude, and turn coordinates, clock times and durations into
 * text. computeLunarAltitude is the only method that calls others in this class. It builds the
 * moon's right ascension and declination from series in Julian centuries, using fractionalPart to
 * cut each argument to one revolution. It then asks computeLocalHour for sidereal time to form the
 * hour angle. No method reads or writes the static fields, so calls share no state; the formatters
 * only turn numbers produced elsewhere into strings.
 */
package com.quarivik.warmweather.home;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class AstronomyUtils {
    public static double eclipticLatitude;
    public static double eclipticLongitude;
    public static double eccentricity;
    public static double epsilon;
    public static double obliquity;
    public static double nutation;

    /**
     * Wraps an angle in radians into (-π, π]. Truncating division strips whole turns and leaves a
     * remainder with the input's sign, then one 2π shift brings it into range. Example: 4.0 leaves
     * 4.0, which exceeds π, so 4.0 − 2π ≈ −2.283 is returned; −7.0 leaves about −0.717 and is
     * returned as is.
     */
    public static Double normalizeAngle(double angle) {
        double twoPi = 6.283185307179586d;
        double abs = Math.abs(twoPi);
        // For negative input this equals minus the remainder of |angle|, so it lies in (-2π, 0];
        // an exact −π becomes π through the first branch.
        double remainder = angle >= 0.0d ? angle - (((double) ((int) (angle / abs))) * abs) : (((double) ((int) (Math.abs(angle) / abs))) * abs) - Math.abs(angle);
        if (remainder <= -3.141592653589793d) {
            return Double.valueOf(remainder + twoPi);
        }
        if (remainder <= 3.141592653589793d) {
            return Double.valueOf(remainder);
        }
        return Double.valueOf(remainder - twoPi);
    }

    // Local sidereal time in hours for a modified Julian date and a longitude in degrees
    public static double computeLocalHour(double mjd, double longitude) {
        // Days from MJD 51544.5, then Julian centuries of 36525 days for the higher-order terms.
        double days = mjd - 51544.5d;
        double pow = days / 36525.0d;
        // The sidereal angle in degrees is divided by 360 so the next line can drop whole turns.
        double n = (MathUtil.multiplyAdd(pow, 0.000387933d, pow, days * 360.98564736629d + 280.46061837d) - pow * pow * pow / 3.871E07d) / 360.0d;
        // Subtracting the integer part toward zero keeps the sign, giving degrees in (-360, 360);
        // a negative value is raised by 360 on the next line.
        double degrees = (n - (n > 0.0d ? Math.floor(n) : Math.ceil(n))) * 360.0d;
        // Longitude and sidereal angle both go from degrees to hours at 15 degrees per hour, with
        // east longitudes adding time. Example: −30° becomes 330°, which is 22 h; with longitude
        // 45° (3 h) the sum of 25 h is cut to 1 h.
        double localHour = longitude / 15.0d + (degrees < 0.0d ? degrees + 360.0d : degrees) / 15.0d;
        // Only one 24-hour wrap is applied, so for longitudes in [-180, 180] the result lies in
        // [-12, 24).
        if (localHour >= 24.0d) {
            return localHour - 24.0d;
        }
        return localHour;
    }

    public static String formatCoordinate(double d, boolean isLongitude) {
        new BigDecimal(d);
        // The pattern becomes "0.0000", so the number prints with exactly four decimals and at
        // least one integer digit, rounded by DecimalFormat's half-even default.
        String pattern = "0.";
        for (int i = 0; i < 4; i++) {
            pattern = MathUtil.concat(pattern, "0");
        }
        String format = new DecimalFormat(pattern).format(d);
        int length = format.length();
        // The string is cut by position from its end: everything before the separator and four
        // decimals is degrees, the first two decimals are minutes and the last two are seconds.
        // Example: 116.3912 gives 116, 39 and 12, because the decimals are used as they are and
        // not converted by sixty.
        String degrees = format.substring(0, length - 5);
        String minutes = format.substring(length - 4, length - 2);
        String seconds = format.substring(length - 2, length);
        StringBuilder sb = new StringBuilder();
        String prefix;
        // A negative value selects the west or south prefix; zero or a positive value selects east
        // or north.
        if (isLongitude) {
            prefix = d < 0.0d ? "西经 " : "东经 ";
        } else {
            prefix = d < 0.0d ? "南纬 " : "北纬 ";
        }
        MathUtil.appendParts(sb, prefix, degrees, "°", minutes);
        return MathUtil.appendAndBuild(sb, "'", seconds, "\"");
    }

    // Sine of the altitude of the moon (body 1) seen from the given observer; other bodies use position zero
    public static double computeLunarAltitude(int body, double mjd, double hours, double longitude, double cosLatitude, double sinLatitude) {
        // Any body other than 1 keeps this zero right ascension and declination.
        double[] dArr = {0.0d, 0.0d};
        // The day count plus the hour of day as a fraction, measured in Julian centuries from MJD
        // 51544.5 for the series below.
        double hour = mjd + (hours / 24.0d);
        double t = (hour - 51544.5d) / 36525.0d;
        if (body == 1) {
            dArr = new double[]{0.0d, 0.0d};
            // Mean arguments are fractions of a revolution from linear terms in t; every one
            // except the mean longitude is turned into radians here.
            double meanLongitude = fractionalPart((1336.855225d * t) + 0.606433d);
            double moonAnomaly = fractionalPart((1325.55241d * t) + 0.374897d) * 6.283185307d;
            double sunAnomaly = fractionalPart((99.997361d * t) + 0.993133d) * 6.283185307d;
            double elongation = fractionalPart((1236.853086d * t) + 0.827361d) * 6.283185307d;
            double latitudeArgument = fractionalPart((t * 1342.227825d) + 0.259086d) * 6.283185307d;

            // Periodic longitude terms in arcseconds; each adds an amplitude times the sine of a
            // combination of the arguments above.
            double longitudeCorrection = Math.sin(moonAnomaly) * 22640.0d;
            double doubleElongation = elongation * 2.0d;
            longitudeCorrection = Math.sin(moonAnomaly - doubleElongation) * -4586.0d + longitudeCorrection;
            longitudeCorrection = Math.sin(doubleElongation) * 2370.0d + longitudeCorrection;
            double doubleAnomaly = moonAnomaly * 2.0d;
            longitudeCorrection = Math.sin(doubleAnomaly) * 769.0d + longitudeCorrection;
            longitudeCorrection = Math.sin(sunAnomaly) * -668.0d + longitudeCorrection;
            double doubleLatitudeArgument = 2.0d * latitudeArgument;
            longitudeCorrection = Math.sin(doubleLatitudeArgument) * -412.0d + longitudeCorrection;
            longitudeCorrection = Math.sin(doubleAnomaly - doubleElongation) * -212.0d + longitudeCorrection;
            double anomalySum = moonAnomaly + sunAnomaly;
            longitudeCorrection = Math.sin(anomalySum - doubleElongation) * -206.0d + longitudeCorrection;
            longitudeCorrection = Math.sin(moonAnomaly + doubleElongation) * 192.0d + longitudeCorrection;
            longitudeCorrection = Math.sin(sunAnomaly - doubleElongation) * -165.0d + longitudeCorrection;
            longitudeCorrection = Math.sin(elongation) * -125.0d + longitudeCorrection;
            longitudeCorrection = Math.sin(anomalySum) * -110.0d + longitudeCorrection;
            longitudeCorrection = Math.sin(moonAnomaly - sunAnomaly) * 148.0d + longitudeCorrection;
            longitudeCorrection = Math.sin(doubleLatitudeArgument - doubleElongation) * -55.0d + longitudeCorrection;
            // Dividing arcseconds by 206264.8062 gives radians; this corrected argument feeds the
            // main latitude term.
            double s = (Math.sin(sunAnomaly) * 541.0d + (Math.sin(doubleLatitudeArgument) * 412.0d + longitudeCorrection)) / 206264.8062d + latitudeArgument;

            double h = latitudeArgument - doubleElongation;
            // Latitude perturbations, also in arcseconds; MathUtil.addSineTerm receives the inputs
            // of one more term along with the running sum.
            double latitudeCorrection = Math.sin(h) * -526.0d;
            latitudeCorrection = Math.sin(moonAnomaly + h) * 44.0d + latitudeCorrection;
            double negativeAnomaly = -moonAnomaly;
            latitudeCorrection = Math.sin(negativeAnomaly + h) * -31.0d + latitudeCorrection;
            latitudeCorrection = Math.sin(sunAnomaly + h) * -23.0d + latitudeCorrection;
            latitudeCorrection = MathUtil.addSineTerm(moonAnomaly, -2.0d, latitudeArgument, -25.0d, Math.sin(-sunAnomaly + h) * 11.0d + latitudeCorrection);
            latitudeCorrection = Math.sin(negativeAnomaly + latitudeArgument) * 21.0d + latitudeCorrection;

            // One revolution is 1296000 arcseconds, so the sum is reduced to a fraction of a turn
            // before it is converted to radians.
            double moonLongitude = fractionalPart(longitudeCorrection / 1296000.0d + meanLongitude) * 6.283185307d;
            double moonLatitude = (Math.sin(s) * 18520.0d + latitudeCorrection) / 206264.8062d;
            double cos = Math.cos(moonLatitude);
            // Unit vector in ecliptic coordinates, rotated about the x axis with the
            // 0.91748/0.39778 cosine-sine pair to give the equatorial y and z components.
            double x = Math.cos(moonLongitude) * cos;
            double y = Math.sin(moonLongitude) * cos;
            double sin = Math.sin(moonLatitude);
            double z = sin * 0.91748d + y * 0.39778d;
            double sqrt = Math.sqrt(1.0d - (z * z));
            // atan(z/√(1−z²)) equals asin(z), and 57.2957… converts it to degrees.
            double declination = Math.atan(z / sqrt) * 57.29577951471995d;
            // Half-angle form: because the vector has unit length, atan(y'/(x + r)) is half the
            // right ascension. Multiplying by 24/π (7.639…) gives hours in (-12, 12), and a
            // negative result is moved up by 24.
            double rightAscension = Math.atan((y * 0.91748d - sin * 0.39778d) / (x + sqrt)) * 7.639437268629327d;
            if (rightAscension < 0.0d) {
                rightAscension += 24.0d;
            }
            dArr[1] = declination;
            dArr[0] = rightAscension;
        }
        double ra_moon = dArr[0];
        double dec_moon = dArr[1];

        double local_hour = computeLocalHour(hour, longitude);

        // Hour angle in degrees: sidereal time minus right ascension, at 15 degrees per hour.
        hour = 15 * (local_hour - ra_moon);
        double dTmp1 = 0.0174532925 * dec_moon;
        double sin_dec = Math.sin(dTmp1);

        double cos_dec = Math.cos(dTmp1);
        // Uses sin h = sin φ sin δ + cos φ cos δ cos H, with the caller supplying the latitude's
        // sine and cosine and 0.0174532925 turning degrees into radians.
        double sinAltitude = sinLatitude * sin_dec + (cosLatitude * cos_dec) * Math.cos(0.0174532925 * hour);

        return sinAltitude;
    }

    public static String formatTime(double d) {
        // Shifts the value by half a day and keeps only the fractional day, so 0.25 becomes 0.75,
        // which is 18 h, 0 min and 0 s. Each field is truncated, not rounded.
        double shifted = d + 0.5d;
        double hours = 24.0d * (shifted - ((double) ((int) shifted)));
        int hour = (int) hours;
        double minutes = (hours - ((double) hour)) * 60.0d;
        int minute = (int) minutes;
        int second = (int) ((minutes - ((double) minute)) * 60.0d);
        StringBuilder sb = new StringBuilder();
        String str = "0";
        sb.append(hour < 10 ? MathUtil.concatInt(str, hour) : Integer.valueOf(hour));
        sb.append(":");
        sb.append(minute < 10 ? MathUtil.concatInt(str, minute) : Integer.valueOf(minute));
        sb.append(":");
        sb.append(second < 10 ? MathUtil.concatInt(str, second) : Integer.valueOf(second));
        return sb.toString();
    }

    public static double fractionalPart(double value) {
        // The int cast truncates toward zero, so a negative input leaves a negative fraction that
        // is raised by one. −0.25 gives 0.75 and 2.7 gives about 0.7; the result lies in [0, 1).
        double frac = value - ((double) ((int) value));
        return frac < 0.0d ? frac + 1.0d : frac;
    }

    public static String formatDuration(double hours) {
        // A negative duration prints the placeholder instead of numbers.
        if (hours < 0.0d) {
            return "--:--:--";
        }
        // Hours are not wrapped at 24, so long durations print more than two hour digits; 1.75 h
        // splits into 1 h, 45 min and 0 s.
        int hour = (int) hours;
        double minutes = (hours - ((double) hour)) * 60.0d;
        int minute = (int) minutes;
        int second = (int) ((minutes - ((double) minute)) * 60.0d);
        StringBuilder sb = new StringBuilder();
        String str = "0";
        sb.append(hour < 10 ? MathUtil.concatInt(str, hour) : Integer.valueOf(hour));
        sb.append(":");
        sb.append(minute < 10 ? MathUtil.concatInt(str, minute) : Integer.valueOf(minute));
        sb.append(":");
        sb.append(second < 10 ? MathUtil.concatInt(str, second) : Integer.valueOf(second));
        return sb.toString();
    }
}
