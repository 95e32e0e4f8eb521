CREATE TABLE WeekLabel (position INTEGER PRIMARY KEY, label_zh TEXT NOT NULL, label_en TEXT NOT NULL);
INSERT INTO WeekLabel (position, label_zh, label_en) VALUES (0, '周一', 'Mon');
INSERT INTO WeekLabel (position, label_zh, label_en) VALUES (1, '周二', 'Tue');
INSERT INTO WeekLabel (position, label_zh, label_en) VALUES (2, '周三', 'Wed');
INSERT INTO WeekLabel (position, label_zh, label_en) VALUES (3, '周四', 'Thu');
INSERT INTO WeekLabel (position, label_zh, label_en) VALUES (4, '周五', 'Fri');
INSERT INTO WeekLabel (position, label_zh, label_en) VALUES (5, '周六', 'Sat');
INSERT INTO WeekLabel (position, label_zh, label_en) VALUES (6, '周日', 'Sun');
