-- The sample database that the build turns into the asset Alqurtube.sqlite: made-up sample
-- text, not the real commentary. The word النور stands in ayat of two suras, for search.
CREATE TABLE sura (
    id   INTEGER PRIMARY KEY,
    name TEXT NOT NULL
);

-- Columns by index, as the app reads them: 0 row key, 1 aya id, 2 sura id, 3 aya text,
-- 4 commentary, 5 aya text shown as the heading, 6 the aya's number in its sura,
-- 7 favourite flag (0 or 1). The app reads columns 3, 4 and 5 with getBlob, so they hold the
-- UTF-8 bytes of their text as BLOBs: a TEXT value would come back with a trailing NUL.
CREATE TABLE aya (
    _id      INTEGER PRIMARY KEY,
    aya_id   INTEGER NOT NULL UNIQUE,
    sura_id  INTEGER NOT NULL REFERENCES sura (id),
    text     BLOB NOT NULL,
    tafseer  BLOB NOT NULL,
    heading  BLOB NOT NULL,
    number   INTEGER NOT NULL,
    favorite INTEGER NOT NULL DEFAULT 0
);

INSERT INTO sura (id, name) VALUES
    (1, 'الأولى'),
    (2, 'الثانية'),
    (3, 'الثالثة');

CREATE TEMP TABLE sample (_id, aya_id, sura_id, text, tafseer, heading, number);
INSERT INTO sample VALUES
    (1, 101, 1, 'بداية الكلام في النور والهدى', 'شرح الآية الأولى من السورة الأولى', 'بداية الكلام في النور والهدى (1)', 1),
    (2, 102, 1, 'والصبر مفتاح الفرج', 'شرح الآية الثانية من السورة الأولى', 'والصبر مفتاح الفرج (2)', 2),
    (3, 103, 1, 'والعلم يرفع أهله', 'شرح الآية الثالثة من السورة الأولى', 'والعلم يرفع أهله (3)', 3),
    (4, 201, 2, 'الرحمة تسع كل شيء', 'شرح الآية الأولى من السورة الثانية', 'الرحمة تسع كل شيء (1)', 1),
    (5, 202, 2, 'والصدق طريق النجاة', 'شرح الآية الثانية من السورة الثانية', 'والصدق طريق النجاة (2)', 2),
    (6, 301, 3, 'والقلب يعرف النور إذا رآه', 'شرح الآية الأولى من السورة الثالثة', 'والقلب يعرف النور إذا رآه (1)', 1),
    (7, 302, 3, 'والشكر يزيد النعمة', 'شرح الآية الثانية من السورة الثالثة', 'والشكر يزيد النعمة (2)', 2);
INSERT INTO aya (_id, aya_id, sura_id, text, tafseer, heading, number)
    SELECT _id, aya_id, sura_id, CAST(text AS BLOB), CAST(tafseer AS BLOB), CAST(heading AS BLOB), number
    FROM sample;
