/*
 * Holds the app's interface text for English, Russian and Georgian as three shared `AppLanguage`
 * constants, each built by passing its phrases straight to the constructor. Nothing here is
 * computed; callers pick one constant and read its text from it. The arguments are positional, so
 * the n-th string of every language must mean the same thing. Each list has 60 strings in the same
 * group order: sign-in, connection state, filters, header buttons, order channels, statuses,
 * actions, empty state, recall, settings and the save error.
 */
package app.i18n;

/**
 * Declared abstract with only static fields, so it is reached through its constants and never
 * instantiated. To add or change a phrase, edit the same position in all three lists. Adding a
 * string to only one list changes its argument count and breaks compilation, but swapping two
 * strings within a list compiles silently and shows wrong labels. For example, the 19th argument
 * ("Code %s is not connected…") keeps its %s placeholder in every language. Equal text may fill
 * two slots: English "Recall" is both a header button and a recall title, so only position tells
 * them apart.
 */
public abstract class LocaleStrings {

    // English
    public static final AppLanguage englishStrings = new AppLanguage(
            // Auth
            "Sign in", "Sign out",
            "Email", "Password",
            "Invalid email or password",
            "Sign in with QR", "QR sign-in",
            "Camera permission is needed to scan a QR code.", "Grant permission",
            "Enter code manually", "Use camera scanner",
            "Enter the login code", "Login code", "Point the camera at the login QR code",
            "This code requires a PIN.", "Invalid PIN. Please try again.",
            "This login code has expired.", "Invalid login code.", "Code %s is not connected to an account.",
            "Sign-in failed", "Network error", "Additional step required",
            // Connection
            "Live", "Offline", "Connecting\u2026", "Auth failed",
            // Filters
            "All locations", "Location", "Stations",
            "Show only tickets with items from the selected stations.", "All stations",
            // Header buttons
            "All-day", "Recall", "Settings", "Sound on", "Sound off",
            // Order channels
            "No table", "Dine-in", "Delivery", "Pickup",
            // Status labels
            "Queued", "Preparing", "Ready", "Cancelled",
            // Actions
            "Start", "Bump", "Note", "Loading\u2026",
            "Deleted item",
            // Empty state
            "No active tickets", "New orders will appear here automatically.",
            // Recall
            "Nothing pending right now.", "No recently bumped tickets.", "Recall", "bumped",
            // Settings
            "Warn after", "Late after", "min", "Hide ready items",
            // Error
            "Could not save \u2014 retrying"
    );

    // Russian
    public static final AppLanguage russianStrings = new AppLanguage(
            // Auth
            "Войти", "Выйти",
            "Email", "Пароль",
            "Неверный email или пароль",
            "Войти по QR", "Вход по QR",
            "Для сканирования QR-кода нужен доступ к камере.", "Разрешить",
            "Ввести код вручную", "Сканировать камерой",
            "Введите код входа", "Код входа",
            "Наведите камеру на QR-код входа",
            "Для этого кода требуется PIN.",
            "Неверный PIN. Попробуйте ещё раз.",
            "Срок действия кода истёк.",
            "Код не найден.",
            "Код %s не привязан к аккаунту.",
            "Не удалось войти",
            "Ошибка сети",
            "Требуется дополнительный шаг",
            // Connection
            "Онлайн", "Офлайн",
            "Подключение\u2026", "Ошибка авторизации",
            // Filters
            "Все локации", "Локация",
            "Цеха",
            "Показывать только тикеты с позициями выбранных цехов.", "Все цеха",
            // Header buttons
            "Сводка", "Вернуть",
            "Настройки", "Звук вкл.", "Звук выкл.",
            // Order channels
            "Без стола", "В зале", "Доставка", "Самовывоз",
            // Order status
            "В очереди", "Готовится", "Готово", "Отменено",
            // Actions
            "В работу", "Готов",
            "Заметка", "Загрузка\u2026", "Удалённая позиция",
            // Empty
            "Нет активных тикетов", "Новые заказы появятся здесь автоматически.",
            // Recall
            "Сейчас ничего не готовится.", "Нет недавно закрытых тикетов.",
            "Вернуть", "закрыт",
            // Settings
            "Предупреждение через", "Просрочка через", "мин",
            "Скрывать готовые",
            // Error
            "Не удалось сохранить — повтор"
    );

    // Georgian
    public static final AppLanguage georgianStrings = new AppLanguage(
            // Auth
            "შესვლა", "გასვლა",
            "ელ. ფოსტა", "პაროლი",
            "არასწორი ელ. ფოსტა ან პაროლი",
            "QR-ით შესვლა", "QR შესვლა",
            "QR კოდის სკანერისთვის საჭიროა კამერა.", "ნებართვა",
            "კოდის ხელით შეყვანა", "კამერით სკანირება",
            "შეიყვანეთ კოდი", "კოდი",
            "მიუშვირეთ კამერა QR კოდს",
            "კოდს PIN ესაჭიროება.",
            "არასწორი PIN.",
            "კოდი ვადაგასულია.",
            "კოდი არასწორია.",
            "კოდი %s არ არის მიბმული.",
            "შესვლა ვერ მოხერხდა",
            "ქსელის შეცდომა",
            "საჭიროა დამატებითი ნაბიჯი",
            // Connection
            "ონლაინ", "ოფლაინ",
            "მიმდინარეობს დაკავშირება…",
            "ავტორიზაცია ვერ მოხერხდა",
            // Filters
            "ყველა ლოკაცია", "ლოკაცია",
            "საამქროები", "აჩვენე მხოლოდ არჩეული საამქროების პოზიციების ტიკეტები.",
            "ყველა საამქრო",
            // Header buttons
            "ჯამური", "დაბრუნება",
            "პარამეტრები", "ხმა ჩართ.", "ხმა გამორთ.",
            // Order channels
            "მაგიდის გარეშე", "დარბაზში", "მიტანა", "თვითგატანა",
            // Order status
            "რიგში", "მზადდება", "მზადაა", "გაუქმებული",
            // Actions
            "დაწყება", "მზადაა", "შენიშვნა",
            "იტვირთება…",
            "წაშლილი პოზიცია",
            // Empty
            "აქტიური ტიკეტები არ არის", "ახალი შეკვეთები ავტომატურად გამოჩნდება აქ.",
            // Recall
            "ამჟამად არაფერი მზადდება.",
            "ბოლოს დახურული ტიკეტები არ არის.",
            "დაბრუნება", "დაიხურა",
            // Settings
            "გაფრთხილება", "დაგვიანება", "წთ",
            "მზა პოზიციების დამალვა",
            // Error
            "ვერ შეინახა — ვიმეორებთ"
    );
}
